// Stand-in for SMSSDK's event handler: the app subclasses it to hear the outcome of each request.
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
