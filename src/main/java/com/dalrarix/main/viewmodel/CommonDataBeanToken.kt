/*
 * Captures the nullable generic type CommonDataBean<CommonData> as a Gson TypeToken, so its full
 * generic arguments can be read at runtime.
 */
package com.dalrarix.main.viewmodel

import com.google.gson.reflect.TypeToken
import com.dalrarix.network.params.CommonData
import com.dalrarix.network.params.CommonDataBean

internal class CommonDataBeanToken : TypeToken<CommonDataBean<CommonData>?>()
