package mvp;

/** Something that owns a presenter store. */
public interface PresenterStoreOwner {

    PresenterStore getStore();
}
