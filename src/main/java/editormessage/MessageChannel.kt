package editormessage

/**
 * Names the EventBus topic on which one web view's messages are published, from the view's
 * channel tag.
 */
class MessageChannel {
    class Builder(private val channel: String) {
        fun build(): String = "MessageChannel:$channel"
    }
}
