package app.api

import com.bytedance.applog.aggregation.Metrics

class ListDispatcher(private val mTarget: EventEngine) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        // Unchecked cast: throws ClassCastException unless p is a List, and each element is only
        // checked as Metrics when used.
        val list = p as List<Metrics>;
        val list1 = ArrayList<EventModel>()
        list.forEachIndexed { _, se ->
            val topicModel: EventModel = AggregatedEvent()
            EventEngine.getConfig(mTarget).paramsFiller.fill(EventEngine.getConfig(mTarget).source, topicModel)
            topicModel.payload = se.toJson()
            list1.add(topicModel)
        }
        // Message 1 carries the events and is queued before message 2; both are sent even when the
        // list is empty.
        val obtainMessage1 = mTarget.handler.obtainMessage(1, list1)
        mTarget.handler.sendMessage(obtainMessage1)
        mTarget.handler.sendEmptyMessage(2)
    }

}
