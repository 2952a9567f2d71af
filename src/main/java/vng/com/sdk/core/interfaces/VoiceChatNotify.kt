/*
 * Voice-room callback contract the game implements; members are Int ids, and OnMemberVoice passes
 * an array together with a separate count.
 */
package vng.com.sdk.core.interfaces

/** The game's callbacks for real-time voice rooms, each with the engine's return code. */
interface VoiceChatNotify {
    fun OnJoinRoom(code: Int, room: String, memberId: Int)
    fun OnMemberVoice(members: IntArray, count: Int)
    fun OnQuitRoom(code: Int, room: String)
    fun OnStatusUpdate(code: Int, room: String, status: Int)
}
