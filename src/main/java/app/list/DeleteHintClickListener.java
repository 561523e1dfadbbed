package app.list;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Hint that deleting needs a long press.
 */
public final class DeleteHintClickListener implements View.OnClickListener
{
    public final FavoriteAdapter owner;

    public DeleteHintClickListener(FavoriteAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View clickedView)
    {
        Toast toast = Toast.makeText(owner.context, "جهت حذف، لمس طولانی انجام دهید", Toast.LENGTH_SHORT);

        // Restyles the default toast view: black background tint and white message text. Text
        // toasts of apps that target Android 11 or later have no view, and show unstyled.
        View view = toast.getView();
        if (view != null) {
            Drawable background = view.getBackground();
            background.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            TextView text = view.findViewById(android.R.id.message);
            text.setTextColor(Color.WHITE);
        }
        toast.show();
    }
}
