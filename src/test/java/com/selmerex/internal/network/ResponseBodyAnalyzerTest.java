/*
 * Drives ResponseBodyAnalyzer.analyze with real Retrofit calls whose responses come from an OkHttp
 * interceptor, so each test picks the status and body without a network. A 2xx body must come back
 * converted by Jackson. A 401 must raise APIAuthenticationException carrying the server's message,
 * a 500 a plain APIException, and a 200 body that can't be converted an APIJsonFormatException.
 */
package com.selmerex.internal.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.selmerex.exception.APIAuthenticationException;
import com.selmerex.exception.APIException;
import com.selmerex.exception.APIJsonFormatException;
import com.selmerex.internal.update.dto.UpdateConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ResponseBodyAnalyzerTest {

    /**
     * The Call is typed to UpdateConfig, so JacksonConverterFactory decides which body shapes
     * convert.
     */
    interface Api {
        @GET("config")
        Call<UpdateConfig> config();
    }

    /** A client whose every call is answered with this status and body, without a network. */
    private static Api answering(int code, String body) {
        // The interceptor never calls chain.proceed, so no request leaves the process.
        // Response.Builder needs the request, protocol, code and message to build.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(ResponseBody.create(MediaType.get("application/json"), body)).build()).build();
        // The base URL only has to be valid and end in a slash, since no call ever reaches it.
        return new Retrofit.Builder().baseUrl("https://api.sportnews.example/").client(client)
                .addConverterFactory(JacksonConverterFactory.create()).build().create(Api.class);
    }

    private final ResponseBodyAnalyzer analyzer = new ResponseBodyAnalyzer();

    @Test
    public void successfulCallGivesItsBody() {
        assertEquals("sport", analyzer.analyze(answering(200, "{\"module\":\"sport\"}").config()).getModule());
    }

    @Test
    public void errorResponsesMapToTheirExceptions() {
        APIAuthenticationException auth = assertThrows(APIAuthenticationException.class,
                () -> analyzer.analyze(answering(401, "{\"message\":\"expired\"}").config()));
        assertTrue(auth.getMessage().contains("expired"));
        APIException server = assertThrows(APIException.class, () -> analyzer.analyze(answering(500, "down").config()));
        // The exact class is compared, so a subclass such as the authentication exception wouldn't
        // pass.
        assertEquals(APIException.class, server.getClass());
        // A 200 whose fileSize value doesn't fit UpdateConfig's field must surface as a format
        // error, not as a success or a server error.
        assertThrows(APIJsonFormatException.class, () -> analyzer.analyze(answering(200, "{\"fileSize\":\"many\"}").config()));
    }
}
