/*
 * Reminder whose study-plan check needs both type basicTask and code first_plan.
 */
package com.dalrarix.network.params

class TaskReminder{
    var type: String = ""
    var code: String = ""
    var reminder: String = ""

    val isBasicTask get() = type == "basicTask"
    val isStudyPlanTask get() = isBasicTask && code == "first_plan"
}
