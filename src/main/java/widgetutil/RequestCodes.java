package widgetutil;

import widget2.IdGenerator;

/**
 * Pending intent request codes, from {@link IdGenerator}.
 */
public class RequestCodes extends IdGenerator {
}
