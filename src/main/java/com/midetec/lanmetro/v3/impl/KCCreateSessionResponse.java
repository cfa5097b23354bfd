/*
 * Response carrying the created session back to the caller, with Lombok accessors.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.Response;
import com.midetec.lanmetro.v3.model.KCSession;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class KCCreateSessionResponse extends Response {

    private KCSession session;

}
