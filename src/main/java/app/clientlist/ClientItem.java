package app.clientlist;

/**
 * An entry of a client list that an AbstractClientItemView can bind.
 */
public interface ClientItem {
}
