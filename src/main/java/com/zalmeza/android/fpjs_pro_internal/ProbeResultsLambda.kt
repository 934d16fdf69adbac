package com.zalmeza.android.fpjs_pro_internal

// Maps each probe's index to its stored values (null when missing); yields null if collecting fails.
class ProbeResultsLambda(
    val source: ProbeRun,
) : () -> Map<String, Array<Long>?>? {

    override fun invoke(): Map<String, Array<Long>?>? {
        val result = try {
            SafeSuccess(
                source.probes.associate { key ->
                    val index = key.getIndex()
                    val values = source.storage[key.decodeName()]
                    // Map keys are decimal index strings such as "5", and each stored triple
                    // becomes a three-element array. A name absent from storage maps to null.
                    index.toString() to values?.let { arrayOf(it.first, it.second, it.third) }
                }
            )
        } catch (e: Throwable) {
            SafeFailure(e)
        }
        // Any throw while collecting, including from decodeName, discards the whole map and
        // returns null instead of a partial result.
        return getValueOrDefault(result, null)
    }
}
