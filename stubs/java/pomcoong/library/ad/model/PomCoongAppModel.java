// Stand-in for the maker's ad library, which no registry serves: no ad ever loads.
package pomcoong.library.ad.model;

/** One promoted app of the server's list; ordered by the position the server gives. */
public class PomCoongAppModel implements Comparable<PomCoongAppModel> {
	private String name;
	private String icon;
	private String packageName;
	private int position;

	public PomCoongAppModel(String name, String icon, String packageName, int position) {
		this.name = name;
		this.icon = icon;
		this.packageName = packageName;
		this.position = position;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getPackageName() {
		return packageName;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public int compareTo(PomCoongAppModel other) {
		return Integer.compare(position, other.position);
	}
}
