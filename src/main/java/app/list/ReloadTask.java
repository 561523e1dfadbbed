/*
 * Runnable that calls notifyDataSetChanged on the adapter of the FavoriteImageCallback it holds.
 */
package app.list;

public final class ReloadTask implements Runnable
{
    public final FavoriteImageCallback owner;

    public ReloadTask(FavoriteImageCallback owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // بروزرسانی لیست
        owner.adapter.notifyDataSetChanged();
    }
}
