package accessibility;

import actions.Action2;

/**
 * Every method returns a builder so that calls can be chained.
 */
public interface RequestBuilder2 {

  RequestBuilder2 build();

  RequestBuilder2 reset();

  RequestBuilder2 setEnabled(boolean enabled);

  RequestBuilder2 withName(String name);

  RequestBuilder2 withPrimary(Action2 primary);

  RequestBuilder2 withSecondary(Action2 secondary);

  RequestBuilder2 withTertiary(Action2 tertiary);

}
