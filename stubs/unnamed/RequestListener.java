// Stand-in for Glide's RequestListener: told whether a load succeeded; true means handled.
package unnamed;

public interface RequestListener<R> {
    boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);

    boolean onLoadFailed(GlideException e, Object model, Target<R> target, boolean isFirstResource);
}
