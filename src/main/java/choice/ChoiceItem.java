package choice;

/** A single-choice option: its title and the value it stands for. */
public class ChoiceItem<T> implements ChoiceOption {

    private final String title;
    private final T value;

    public ChoiceItem(String title, T value) {
        this.title = title;
        this.value = value;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public T getValue() {
        return value;
    }
}
