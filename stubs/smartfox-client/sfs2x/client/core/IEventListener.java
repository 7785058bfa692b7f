/*
 * Stand-in for the SmartFox client API's IEventListener.
 */
package sfs2x.client.core;

public interface IEventListener {
    void dispatch(BaseEvent event);
}
