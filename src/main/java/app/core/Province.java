package app.core;

/**
 * One province of the register spinner: its id, its title and the sub-domain put in front of the
 * server host.
 */
public class Province {
    public int id;
    public String title;
    public String subDomain;

    public Province(int id, String title, String subDomain) {
        this.id = id;
        this.title = title;
        this.subDomain = subDomain;
    }

    // The spinner's ArrayAdapter shows toString()
    @Override
    public String toString() {
        return title;
    }
}
