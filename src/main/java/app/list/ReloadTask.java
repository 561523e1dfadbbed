package app.list;

/**
 * When run, refreshes the owner's adapter list.
 */
public final class ReloadTask implements Runnable
{
    public final ReloadOwner owner;

    public ReloadTask(ReloadOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        // بروزرسانی لیست
        owner.adapter.a.b();
    }
}
