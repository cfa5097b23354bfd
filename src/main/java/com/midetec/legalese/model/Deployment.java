package com.midetec.legalese.model;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One deployment of the published legal documents.
 */
@Getter
@Setter
public class Deployment {
  private String id;
  private Date createdOn;
}
