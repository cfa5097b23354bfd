/*
 * Response holding one Service, with Lombok-generated getter and setter.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Service;
import com.midetec.iot.common.Response;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateServiceResponse extends Response {

  private Service service;

}
