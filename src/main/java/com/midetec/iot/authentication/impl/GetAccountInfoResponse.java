/*
 * Carries the result of an account lookup: account, client, profile, roles and scopes. Shortcut
 * getters read the id and email from the account. Its update method merges another response into
 * this one, so several partial answers can be folded into a single result.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Account;
import com.midetec.iot.authentication.model.Client;
import com.midetec.iot.common.Response;
import com.midetec.iot.profile.Profile;

import java.util.List;
import java.util.Set;

public class GetAccountInfoResponse extends Response {
    private Account account;
    private Client client;
    private Profile profile;
    private Set<String> roles;
    private List<String> scopes;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Returns null rather than throwing when no account is set; getEmail follows the same rule.
     */
    public Long getAccountId() {
        if(this.account == null) {
            return null;
        }
        return this.account.getId();
    }

    public Client getClient() {
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public String getEmail() {
        if(this.account == null) {
            return null;
        }
        return this.account.getEmail();
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public Set<String> getRoles() {
        return roles;
    }

    public void setRoles(Set<String> roles) {
        this.roles = roles;
    }

    public List<String> getScopes() {
        return scopes;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }

    /**
     * Updates this response with the fields of another source
     *
     * @param response the other response
     */

    public void update(GetAccountInfoResponse response) {
        if (response == null) {
            return;
        }
        // When this response has no account or profile, it takes the source's object by reference;
        // otherwise the two are merged through that object's own update method. Either way the
        // source's object may end up shared.
        if (response.account != null) {
            if (this.account == null) {
                this.account = response.account;
            } else {
                this.account.update(response.account);
            }
        }
        if (response.profile != null) {
            if (this.profile == null) {
                this.profile = response.profile;
            } else {
                this.profile.update(response.profile);
            }
        }
        // Roles are merged as a set union. When this response has no roles, it takes the source's
        // set itself, so later merges add into that same set.
        if (response.roles != null) {
            if (this.roles == null) {
                this.roles = response.roles;
            } else {
                this.roles.addAll(response.roles);
            }
        }
        // Scopes keep their order and gain only values not yet present, checked against the
        // growing list. For example, [a, b] merged with [b, c, c] gives [a, b, c].
        if (response.scopes != null) {
            if (this.scopes == null) {
                this.scopes = response.scopes;
            } else {
                for (String scope : response.scopes) {
                    if (this.scopes.contains(scope)) {
                        continue;
                    }
                    this.scopes.add(scope);
                }
            }
        }
    }
}
