/*
 * Stand-in for SMSSDK's EventHandler (an SMS code service, not served by any registry): receives
 * the answer to each SMSSDK request.
 */
package cn.smssdk;

public class EventHandler {
    /**
     * event is one of SMSSDK.EVENT_*, result SMSSDK.RESULT_COMPLETE or RESULT_ERROR. On an error,
     * data is a Throwable whose message is JSON with "status" and "detail".
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
