package state

import com.dalrarix.main.utils.TopicHelper

/**
 * What a topic page leaves behind in TopicHelper for the screens it opens: the id of the topic it
 * shows (the editor sends it along). A topic page resets it when it is set up, so a screen opened
 * from it does not take the topic of the page that was open before.
 */
object TopicPageState {

    fun reset() {
        TopicHelper.currentTopicId = null
    }
}
