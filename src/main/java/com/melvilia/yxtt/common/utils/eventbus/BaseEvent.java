/*
 * Carries one event-bus message as an int type plus up to five untyped payloads. Each constructor
 * chains to the one with one fewer argument, so any payload that is not passed stays null. Readers
 * cast the getDataN results to whatever the type implies.
 */
package com.melvilia.yxtt.common.utils.eventbus;

/**
 * The app's EventBus message: a type (one of EventConstants) and up to five payloads whose meaning
 * depends on the type.
 */
public class BaseEvent {

    /**
     * Receivers compare this value to decide how to read the payloads. The shown code puts no
     * range on it.
     */
    public int type;
    public Object data1;
    public Object data2;
    public Object data3;
    public Object data4;
    public Object data5;

    public BaseEvent(int type) {
        this.type = type;
    }

    public BaseEvent(int type, Object data1) {
        this(type);
        this.data1 = data1;
    }

    public BaseEvent(int type, Object data1, Object data2) {
        this(type, data1);
        this.data2 = data2;
    }

    public BaseEvent(int type, Object data1, Object data2, Object data3) {
        this(type, data1, data2);
        this.data3 = data3;
    }

    public BaseEvent(int type, Object data1, Object data2, Object data3, Object data4) {
        this(type, data1, data2, data3);
        this.data4 = data4;
    }

    /**
     * Fills all five payloads by chaining down through every shorter constructor to the type-only
     * one.
     */
    public BaseEvent(int type, Object data1, Object data2, Object data3, Object data4, Object data5) {
        this(type, data1, data2, data3, data4);
        this.data5 = data5;
    }

    public Object getData1() {
        return data1;
    }

    public Object getData2() {
        return data2;
    }

    public Object getData3() {
        return data3;
    }

    public Object getData4() {
        return data4;
    }

    public Object getData5() {
        return data5;
    }
}
