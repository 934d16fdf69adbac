package com.selmerex.ui.features;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import com.selmerex.exception.DownloadPathExistanceException;
import com.selmerex.exception.MD5NotEqualException;
import com.selmerex.exception.StoragePermissionMissingException;
import com.selmerex.internal.update.ApkUpdateFile;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.repository.entities.ApplicationUpdateRepository;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * DownloadUpdateFeature worker class, used for updating mechanism
 *
 */
public class DownloadUpdateFeature {

    /**
     * Temporary name used for storing downloaded file
     */
    private static final String FILE_NAME = "AppUpdateNew.apk";

    /**
     * Instance of {@link AbstractConfigUpdateFeature}
     */
    private final AbstractConfigUpdateFeature configUpdateFeature;
    /**
     * Instance of {@link ApplicationUpdateRepository}
     * Used for getting update
     */
    private final ApplicationUpdateRepository applicationUpdateRepository;
    /**
     * Instance of {@link File} where update will be stored
     */
    private File storageDir;

    /**
     * Flag which defines if external storage is accepted
     */
    private final boolean isStorageAccepted;

    /**
     * Single parametrized constructor
     *
     * @param applicationUpdateRepository  instance of {@link ApplicationUpdateRepository}
     * @param configUpdateFeature instance of {@link AbstractConfigUpdateFeature}
     * @param context                      instance of {@link Context}
     */
    @Inject
    public DownloadUpdateFeature(ApplicationUpdateRepository applicationUpdateRepository,
                                 AbstractConfigUpdateFeature configUpdateFeature, Context context) {
        this.configUpdateFeature = configUpdateFeature;
        this.applicationUpdateRepository = applicationUpdateRepository;
        storageDir = context.getExternalFilesDir(null);
        isStorageAccepted = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Method which validates state of external storage
     *
     * @return {@link Boolean} and prepared object for revalidation
     */
    public Observable<Boolean> validateStorageState() {
        return Observable.<Boolean>create(subscriber -> {
            boolean isMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
            if (isMounted) {
                subscriber.onNext(true);
                subscriber.onCompleted();
            } else {
                if (isStorageAccepted) {
                    storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } else {
                    subscriber.onError(new StoragePermissionMissingException());
                }
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Main method for downloading new update
     *
     * @param updateConfig instance of {@link UpdateConfig}
     * @return {@link Observable}
     */
    public Observable<ApkUpdateFile> initializeUpdate(UpdateConfig updateConfig) {
        return Observable.just(updateConfig)
                .map(UpdateConfig::getFileUrl)
                .doOnNext(url -> validateStorageExistence())
                .map(this::downloadFile)
                .retry(2)
                .flatMap(responseBody -> flatMapDownloadedFile(responseBody, updateConfig))
                .doOnCompleted(() -> validateMd5(updateConfig))
                .subscribeOn(Schedulers.io())
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * Method which validates MD5Sum of downloaded file
     * @param updateConfig instance of {@link UpdateConfig}
     * @throws RuntimeException instance of RuntimeException
     */
    private void validateMd5(UpdateConfig updateConfig) throws RuntimeException {
        File updateFile = getOutputFile();
        String realCheckSum = null;

        try {
            realCheckSum = dumpMd5(updateFile);
            if (realCheckSum.toLowerCase().equals(updateConfig.getCheckSum().toLowerCase())) {
                return;
            } else {
                throw new MD5NotEqualException("MD5 provera nije prosla: " + realCheckSum + "; " + updateConfig.getCheckSum());
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new MD5NotEqualException("MD5 provera nije prosla: " + realCheckSum + "; " + updateConfig.getCheckSum());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new MD5NotEqualException("MD5 provera nije prosla: " + realCheckSum + "; " + updateConfig.getCheckSum());
        } catch (Throwable e) {
            throw new MD5NotEqualException("MD5 provera nije prosla: " + realCheckSum + "; " + updateConfig.getCheckSum());
        }
    }

    /**
     * Sub method for dowloading file
     *
     * @param fileUrl URL of file
     * @return {@link ResponseBody} of downloaded file
     */
    private ResponseBody downloadFile(String fileUrl) {
        return applicationUpdateRepository.downloadFile(fileUrl);
    }

    /**
     * Sub method for mapping downloaded file
     *
     * @param responseBody instance of {@link ResponseBody} which is actualy downloaded file
     * @param updateConfig instance of {@link UpdateConfig} which is used to retrieve file size
     * @return {@link Observable} with instance of {@link ApkUpdateFile}
     */
    private Observable<ApkUpdateFile> flatMapDownloadedFile(ResponseBody responseBody, UpdateConfig updateConfig) {
        return Observable.<ApkUpdateFile>create(subscriber -> {
            try {
                processDownloadedFile(responseBody, subscriber, updateConfig);
            } catch (IOException e) {

                e.printStackTrace();
                subscriber.onError(e);
            }
        }).retry(3);
    }

    /**
     * Method sub method which validates existence of directory before file saving
     *
     * @throws RuntimeException instance of {@link RuntimeException}
     */
    private void validateStorageExistence() throws RuntimeException {
        final boolean isValid = storageDir.exists() || storageDir.mkdirs();
        if (!isValid)
            throw new DownloadPathExistanceException("Directory nije kreiran " + storageDir.getAbsolutePath());
    }

    /**
     * Method sub method which returns output file
     *
     * @return instance of {@link File} as final destination of new content
     */
    private File getOutputFile() {
        return new File(storageDir, FILE_NAME);
    }

    /**
     * Method which actualy save file on storage
     *
     * @param responseBody instance of {@link ResponseBody} which is actualy downloaded file
     * @param subscriber   instance of {@link Subscriber}
     * @param updateConfig instance of {@link UpdateConfig} which is used to retrieve file size
     * @throws IOException instance of {@link IOException}
     */
    private void processDownloadedFile(ResponseBody responseBody, Subscriber<? super ApkUpdateFile> subscriber, UpdateConfig updateConfig) throws IOException {
        byte data[] = new byte[4096];
        long fileSize = updateConfig.getFileSize();
        long total = 0;
        int count;
        int currentProgress = 0;
        InputStream inputStream = new BufferedInputStream(responseBody.byteStream(), 8192);
        File outputFile = getOutputFile();
        OutputStream outputStream = new FileOutputStream(outputFile);
        final ApkUpdateFile updateFile = new ApkUpdateFile();
        updateFile.setFilePath(outputFile.getAbsolutePath());
        try {
            while ((count = inputStream.read(data)) != -1) {
                total += count;
                int progress = (int) ((total * 100) / fileSize);
                if (currentProgress != progress) {
                    updateFile.setProgress(progress);
                    updateFile.setFileSize(fileSize);
                    updateFile.setByteProgress(total);
                    subscriber.onNext(updateFile);
                    currentProgress = progress;
                }

                outputStream.write(data, 0, count);
            }
            subscriber.onCompleted();
        } finally {
            outputStream.flush();
            outputStream.close();
            inputStream.close();
        }
    }

    private String dumpMd5(File validationFile) throws IOException, NoSuchAlgorithmException {
        int count;
        byte buffer[] = new byte[4096];
        InputStream is = new FileInputStream(validationFile.getAbsolutePath());
        BufferedInputStream bis = new BufferedInputStream(is);
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try {
            while ((count = bis.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        } finally {
            bis.close();
        }
        byte[] md5sum = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < md5sum.length; i++) {
            hexString.append(Integer.toHexString((0x000000FF & md5sum[i]) | 0x100).substring(1, 3));
        }
        return hexString.toString();
    }
}
