/*
 * Holds a call ID and an action name as one value; equal when both strings match.
 */
package expo.modules.papocall

data class CallAction(val callId: String, val action: String)
