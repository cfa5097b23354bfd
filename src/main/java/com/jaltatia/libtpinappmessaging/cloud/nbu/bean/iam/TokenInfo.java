/*
 * Holds a token string and its time-to-live, where equality and hashing depend on the token alone.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

import java.io.Serializable;
import java.util.Objects;

public class TokenInfo implements Serializable {
    private String token;
    /**
     * Boxed Long, so it may be null when no ttl was set.
     */
    private Long ttl;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        TokenInfo tokenInfo = (TokenInfo) o;
        // The ttl is ignored here. Two instances with the same token but different ttl are equal,
        // and two instances whose tokens are both null are equal too.
        return Objects.equals(token, tokenInfo.token);
    }

    public String getToken() {
        return token;
    }

    public Long getTtl() {
        return ttl;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTtl(Long ttl) {
        this.ttl = ttl;
    }
}
