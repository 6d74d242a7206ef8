/*
 * Groups an answer's steps, usage, connections, console messages and step metadata; every field
 * starts null.
 */
package com.dalrarix.network.params

class DeepThinkAnswerData {
    var steps: List<DeepThinkAnswerStep>? = null
    var usage: DeepThinkAnswerUsage? = null
    var connections: List<ThinKNodeData>? = null
    var consoleMessages: List<ConsoleMessage>? = null
    var thinkSearchStepMetas: List<DeepThinkStep>? = null
}
