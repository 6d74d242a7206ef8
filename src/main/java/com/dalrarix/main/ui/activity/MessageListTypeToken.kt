/*
 * Gson type token that carries the generic type List<AnswerQaVoiceStreamReq.Message> for
 * deserialization.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.bean.AnswerQaVoiceStreamReq

class MessageListTypeToken :
    com.google.gson.reflect.TypeToken<List<AnswerQaVoiceStreamReq.Message>>()
