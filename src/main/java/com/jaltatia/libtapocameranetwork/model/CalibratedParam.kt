/*
 * Pulls calibration data out of a GET_CALIBRATED_PARAM response and flattens it. The companion's
 * fromResponse parses the first wrapper's data through TypeDispatcher, then copies the nested K_0
 * and D_0 rows into the flat caliParamsK and caliParamsD arrays.
 */
package com.jaltatia.libtapocameranetwork.model

import com.google.gson.annotations.SerializedName

data class CalibratedParam(
    @SerializedName("cali_params_k_0")
    var caliParamsK_0: ArrayList<ArrayList<Double>>,
    @SerializedName("cali_params_d_0")
    var caliParamsD_0: ArrayList<ArrayList<Double>>,
    @SerializedName("cali_params_k_1")
    var caliParamsK_1: ArrayList<ArrayList<Double>>,
    @SerializedName("cali_params_d_1")
    var caliParamsD_1: ArrayList<ArrayList<Double>>,
    var caliParamsK: DoubleArray,
    var caliParamsD: DoubleArray
) {
    companion object : UnwrapFromResponse<CalibratedParam> {
        override fun fromResponse(response: Response<Wrappers>): CalibratedParam? {
            // Any other method returns null without reading the result.
            if (response.method == Method.GET_CALIBRATED_PARAM.value) {
                // Only the first wrapper is used because the loop returns on its first pass, and
                // an empty list gives null.
                for (w in response.result.wrapperList) {
                    w as Wrapper

                    val param =
                        TypeDispatcher.fromJson(
                            w.data.toString(),
                            CalibratedParam::class.java
                        )
                    // Flatten the nested camera matrix (K) and distortion (D) rows
                    param.caliParamsK = DoubleArray(9)
                    // Sizes expect K_0 to hold 9 values in total (3 rows of 3) and D_0 to hold 5.
                    // More elements would throw ArrayIndexOutOfBoundsException.
                    param.caliParamsD = DoubleArray(5)
                    var index = 0
                    for (row in param.caliParamsK_0) {
                        for (element in row)
                            param.caliParamsK[index++] = element.toDouble()
                    }
                    // Reset so that D fills from position 0. K_1 and D_1 are parsed but not
                    // flattened.
                    index = 0
                    for (row in param.caliParamsD_0) {
                        for (element in row)
                            param.caliParamsD[index++] = element.toDouble()
                    }
                    return param
                }
            }
            return null
        }
    }
}
