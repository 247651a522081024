package com.lorrorex.im.model;

//消息传播方向，收到（{@link #RECEIVE}）消息和发送（{@link #SEND}）消息
public enum Direction {
    /**
     * Set through Msg.setDirection after construction; a fresh Msg has a null direction.
     */
    SEND,
    RECEIVE
}
