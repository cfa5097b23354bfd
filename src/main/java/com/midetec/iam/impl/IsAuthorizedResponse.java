/*
 * Response carrying a boxed Boolean authorized flag, so null is possible.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class IsAuthorizedResponse extends Response {

  private Boolean authorized;

}
