package app.tmp;

/**
 * <p>
 * TMP base layer is the base of the TMP layers, which takes the parent of null.
 * </p>
 */

public abstract class TmpBaseLayer extends TmpLayer {

    /**
     * A base layer has no parent and no listener, so both are passed as null.
     */
    protected TmpBaseLayer() {
        super(null, null);
    }

    abstract public void execute();

}
