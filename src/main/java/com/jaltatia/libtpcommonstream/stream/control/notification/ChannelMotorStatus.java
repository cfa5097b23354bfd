/*
 * Holds motor state per channel as three parallel lists decoded from JSON. channels gives the
 * channel numbers, while status and direction hold each channel's values at the same positions.
 * Both lookups locate the channel through indexOfChannel and then read that position from their
 * own list. They return null when the channel is absent or their list is too short.
 */
package com.jaltatia.libtpcommonstream.stream.control.notification;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChannelMotorStatus {

    @SerializedName("status")
    private List<String> status = new ArrayList<>();

    @SerializedName("channels")
    private List<Integer> channels = new ArrayList<>();

    @SerializedName("direction")
    private List<String> direction = new ArrayList<>();


    public List<Integer> getChannels() {
        return channels;
    }

    public List<String> getDirection() {
        return direction;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setDirection(List<String> direction) {
        this.direction = direction;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public String getChannelMotorStatus(String channelId){
        int index = indexOfChannel(channelId);
        // The size check covers a status list shorter than channels. For example, channels [1,2]
        // with status ["idle"] returns null for "2".
        if(index>=0&&index<status.size()){
            return status.get(index);
        }
        return null;
    }

    public String getChannelMotorDirection(String channelId){
        int index = indexOfChannel(channelId);
        if(index>=0&&index<direction.size()){
            return direction.get(index);
        }
        return null;
    }

    /**
     * Compares each channel's decimal string with channelId, so 3 matches "3" but not "03". The
     * first match wins if a channel repeats, and -1 means not found.
     */
    private int indexOfChannel(String channelId){
        for(int i=0;i<channels.size();i++){
            if(String.valueOf(channels.get(i)).equals(channelId)){
                return i;
            }
        }
        return -1;
    }
}
