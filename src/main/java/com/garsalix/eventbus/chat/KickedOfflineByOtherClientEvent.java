/*
 * Fieldless event: subscribers react to its class alone, since it carries no data.
 */
package com.garsalix.eventbus.chat;

import com.garsalix.eventbus.base.BaseEvent;

public class KickedOfflineByOtherClientEvent extends BaseEvent {
}
