// Stand-in for Glide's Target (a load's destination); nothing of it is used.
package unnamed;

public interface Target<R> {
}
