/*
 * Describes a payment channel by an integer type and an optional display name. Identity rests on
 * the type alone: two instances with the same type are equal whatever their names.
 */
package com.dalvodex.smart.car.entity;

import androidx.annotation.Nullable;

public class PayChannel {

    private int payChannelType;
    private String payChannelTypeName;


    public PayChannel(int payChannelType) {
        this.payChannelType = payChannelType;
    }

    public int getPayChannelType() {
        return payChannelType;
    }

    public void setPayChannelType(int payChannelType) {
        this.payChannelType = payChannelType;
    }

    public String getPayChannelTypeName() {
        return payChannelTypeName;
    }

    public void setPayChannelTypeName(String payChannelTypeName) {
        this.payChannelTypeName = payChannelTypeName;
    }



    @Override
    public boolean equals(@Nullable Object obj) {
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // PayChannel.
        if (obj == null || getClass() != obj.getClass()) return false;
        PayChannel other = (PayChannel) obj;
        return this.payChannelType == other.getPayChannelType();

    }

    @Override
    public int hashCode() {
        // Returning the type itself keeps hashCode consistent with equals, so two channels of type
        // 3 with different names count as one entry in a HashSet.
        return payChannelType;
    }
}
