/*
 * Builds a response from a JSON text or from a failure. parse copies the message and converts the
 * data object into the requested model type. fromError only sets a message.
 */
package app.api

import org.json.JSONObject

class ApiResponse<T>
where T : JsonModel {
    var data: T? = null
    var message: String? = null

    companion object Factory {
        fun <T : JsonModel> parse(jsonSource: String?, clazz: Class<T>): ApiResponse<T> {

            val source = JSONObject(jsonSource);
            val result = ApiResponse<T>()

            val code = source.optInt("code");
            result.message = source.optString("message")
            // optJSONObject gives null when data is missing or is not an object, and fromJson
            // receives that null.
            val jsonObject: JSONObject? = source.optJSONObject("data");

            result.data = JsonModel.Companion.fromJson(jsonObject, clazz)

            return result
        }

        fun <T : JsonModel> fromError(error: Throwable): ApiResponse<T> {
            val result = ApiResponse<T>()
            // A timeout gets fixed text. Any other error is shown as its toString followed by its
            // message.
            result.message = if (error is RequestTimeoutException) {
                "DDL request timeout"
            } else {
                "$error message:${error.message}"
            }
            return result
        }
    }
}
