package bot.compose;

import c0.k_2;
import c0.m_2;

import ib.p_2;

import j1.c_2;

import jb.n_2;

import m0.h_2;

import s.w_2;

/**
 * Icon drawn inside the card's icon button: a 30 dp box with 5 dp padding.
 */
final class CartIconContent extends n_2 implements p_2 {
    final Integer iconRes;
    final int changedFlags;

    CartIconContent(Integer iconRes, int changedFlags) {
        super(2);
        this.iconRes = iconRes;
        this.changedFlags = changedFlags;
    }

    public final void invoke(k_2 composer, int changed) {
        if ((changed & 0xb) == 2 && composer.q()) {
            composer.x();
        } else {
            if (m_2.O()) {
                m_2.Z(471358046, changed, -1,
                        "game.offline.free.ludo.fragments.bot.AppCardButton.<anonymous>.<anonymous> (BotComposeView.kt:91)");
            }
            // changedFlags >> 9 & 0xe moves AppCardButton's icon slot (bits 10-12) into slot 0 for
            // the resource load.
            p.k_2.a(c_2.d(iconRes, composer, changedFlags >> 9 & 0xe), "Cart button icon",
                    s.p_2.a(w_2.j(h_2.p_3, y1.h_2.o(30)), y1.h_2.o(5)), null, null, 0.0F, null, composer, 440, 120);
            if (m_2.O()) {
                m_2.Y();
            }
        }
    }

    @Override
    public Object a0(Object o, Object o1) {
        invoke((k_2) o, ((Number) o1).intValue());
        return wa.w_2.a;
    }
}
