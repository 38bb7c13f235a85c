// Stand-in for the Tracking ad-attribution SDK's InitParameters: the app key and channel.
package com.reyun.tracking.sdk;

public class InitParameters {
    public String appKey;
    public String channelId;
}
