/*
 * Eight static int fields holding the even numbers zero through fourteen.
 */
package app.p2p.config;

public class StatusCodes {
    public static int zero = 0, two = 2, four = 4, six = 6, eight = 8, ten = 10, twelve = 12, fourteen = 14;


}
