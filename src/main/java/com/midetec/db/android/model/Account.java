package com.midetec.db.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An account row in the "accounts" table, keyed by the account id derived from the e-mail.
 * AccountDAO encrypts email, token and password before they are written.
 */
@DatabaseTable(tableName = "accounts")
public class Account {
  @DatabaseField(id = true, unique = true)
  private String id;
  @DatabaseField
  private String email;
  @DatabaseField
  private String token;
  @DatabaseField
  private String password;
  @DatabaseField
  private Long createdOn;
  @DatabaseField
  private Long updatedOn;

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public Long getCreatedOn() {
    return createdOn;
  }

  public void setCreatedOn(Long createdOn) {
    this.createdOn = createdOn;
  }

  public Long getUpdatedOn() {
    return updatedOn;
  }

  public void setUpdatedOn(Long updatedOn) {
    this.updatedOn = updatedOn;
  }
}
