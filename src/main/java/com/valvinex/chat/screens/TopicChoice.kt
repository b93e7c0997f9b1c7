package com.valvinex.chat.screens

import com.valvinex.arch.managers.navigator.TitleHolder
import com.valvinex.chat.network.models.MessageTopic

/**
 * One chat topic offered in the topic choice dialog, titled by the topic's name.
 */
data class TopicChoice(val topic: MessageTopic) : TitleHolder {
    override fun getTitle(): String = topic.name
}
