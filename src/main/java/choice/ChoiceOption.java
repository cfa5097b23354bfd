package choice;

/** One option of a single-choice list, shown by its title. */
public interface ChoiceOption {

    String getTitle();
}
