/*
 * Callback that receives each outgoing request's sequence number as an int.
 */
package app.dalraria;

public interface RequestSeqListener {
    void onRequestSeq(int reqSeq);
}
