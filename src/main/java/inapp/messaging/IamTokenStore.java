/*
 * Declares storage for in-app messaging tokens, keyed by IAM id together with a user id or token
 * key, plus per-user materials results. It covers lookup and saving, getting, setting and
 * restoring whole maps, removing single entries, and clearing per user or entirely.
 */
package inapp.messaging;

import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.MaterialsResult;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.TokenInfo;

import java.util.Map;

public interface IamTokenStore {
    String getAccountId();

    Map getAllTokens();

    String getToken(String iamId, String userId);

    void saveToken(String iamId, String userId, String token);

    Map getMaterials();

    MaterialsResult findMaterials(String userId);

    Map getTokens();

    void restoreTokens(Map savedTokens);

    void putToken(String iamId, String tokenKey, TokenInfo token);

    void putMaterials(String userId, MaterialsResult materials);

    void setTokens(Map tokens);

    void setMaterials(Map materials);

    void removeToken(String tokenKey);

    void clear(String userId);

    void clearAll();

    TokenInfo findToken(String iamId, String tokenKey);

    void removeMaterials(String userId);
}
