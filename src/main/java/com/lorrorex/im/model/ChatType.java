/*
 * Lists the three categories a chat, and so a message, can belong to.
 */
package com.lorrorex.im.model;

//聊天分类
public enum ChatType {
    PRIVATE,
    CHAT_ROOM,
    GROUP
}
