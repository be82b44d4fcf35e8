package adapter;

/**
 * One saved map as the main list shows it.
 */
public class MapItem {
    /**
     * The row's _id in maintable, passed on as the "_id" extra when the card is tapped.
     */
    public int id;
    public String title;
    public String mapIcon;
    public int color;
}
