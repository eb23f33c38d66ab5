package bot.compose;

import androidx.compose.ui.platform.h2_2;
import androidx.compose.ui.platform.w0_2;

import c0.i_2;
import c0.k_2;
import c0.l1_2;
import c0.n1_2;

import i0.c_2;

import ib.l_2;
import ib.p_2;
import ib.q_2;

import jb.m_2;
import jb.n_2;

import m0.b_2;
import m0.h_2;

import r1.z_2;

import s.t_2;
import s.u_2;
import s.v_2;

import v.f_2;
import v.g_2;

import wa.w_2;

import y.j_2;

import y1.e_2;
import y1.r_2;

public final class BotComposeViewKt {
    /**
     * Draws a clickable card with an optional icon and label. In defaults, bit 1 defaults
     * modifier, 2 defaults onClick, 4 defaults text and 8 defaults icon. changed holds a force bit
     * at bit 0, then three bits per parameter starting at bit 1.
     */
    public static final void AppCardButton(h_2 modifier, ib.a_2<w_2> onClick, String text, Integer icon, k_2 composer, int changed, int defaults) {
        int dirty = changed;
        m_2.e(modifier, "modifier");
        m_2.e(onClick, "onClick");
        k_2 restarted = composer.o(-1829571685);
        // A defaulted parameter is marked 0b110 (static). Otherwise, when the caller left the slot
        // at 0, I() compares with the previous value and records 4 (changed) or 2 (same).
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restarted.I(modifier) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restarted.I(onClick) ? 32 : 16;
        }
        // Text and icon keep the caller's value here and are nulled only once the body runs, so a
        // skipped pass leaves them alone.
        int textDefault = defaults & 4;
        String label;
        if (textDefault != 0) {
            dirty |= 0x180;
            label = text;
        } else if ((changed & 0x380) == 0) {
            label = text;
            dirty |= restarted.I(text) ? 256 : 128;
        } else {
            label = text;
        }
        int iconDefault = defaults & 8;
        Integer iconRes;
        if (iconDefault != 0) {
            dirty |= 0xc00;
            iconRes = icon;
        } else if ((changed & 0x1c00) == 0) {
            iconRes = icon;
            dirty |= restarted.I(icon) ? 2048 : 1024;
        } else {
            iconRes = icon;
        }
        // Mask 0x16db keeps bit 0 plus the low and high bit of each of the four slots. 1170
        // (0x492) means every slot reads 2 or 6 and the force bit is clear. Only then, and only if
        // q() allows it, is the body skipped.
        if ((dirty & 0x16db) == 1170 && restarted.q()) {
            restarted.x();
        } else {
            // A defaulted text or icon becomes null, which hides that part of the card.
            if (textDefault != 0) {
                label = null;
            }
            if (iconDefault != 0) {
                iconRes = null;
            }
            // Z() and the Y() at the end of this branch form a pair. Y() must run whenever Z()
            // did.
            if (c0.m_2.O()) {
                c0.m_2.Z(-1829571685, dirty, -1,
                        "game.offline.free.ludo.fragments.bot.AppCardButton (BotComposeView.kt:79)");
            }
            // Every card gets an 8 dp shape and 4 dp elevation.
            f_2 shape = g_2.c(y1.h_2.o(8));
            float elevation = y1.h_2.o(4);
            // These copies are the values the content class captures.
            Integer contentIcon = iconRes;
            int contentFlags = dirty;
            String contentLabel = label;
            // Card content: optional icon button followed by optional label text.
            final class ButtonContent extends n_2 implements p_2 {
                ButtonContent() {
                    super(2);
                }

                public final void invoke(k_2 content, int contentChanged) {
                    // 0xb keeps the force bit and the slot-0 bits. A value of 2 means unchanged
                    // and not forced.
                    if ((contentChanged & 0xb) == 2 && content.q()) {
                        content.x();
                    } else {
                        if (c0.m_2.O()) {
                            c0.m_2.Z(-1118844427, contentChanged, -1,
                                    "game.offline.free.ludo.fragments.bot.AppCardButton.<anonymous> (BotComposeView.kt:87)");
                        }
                        // This group opens even when there is no icon, so the group structure
                        // matches across passes. F() below closes it.
                        content.d(-1144560498);
                        Integer iconValue = contentIcon;
                        if (iconValue != null) {
                            // contentFlags >> 3 & 0xe moves onClick's slot (bits 4-6) into the
                            // callee's slot 0. 0x6000 is 6 << 12, which marks the fifth slot (the
                            // content lambda) static.
                            j_2.a(onClick, null, false, null, (p_2) c_2.b(content, 471358046, true, new CartIconContent(iconValue, contentFlags)),
                                    content, contentFlags >> 3 & 0xe | 0x6000, 14);
                        }
                        content.F();
                        if (contentLabel != null) {
                            // The label is centered, padded by 16 dp and set in 16 sp.
                            int textAlign = x1.h_2.b.a();
                            h_2 textModifier = s.p_2.a(h_2.p_3, y1.h_2.o(16));
                            z_2 fontWeight = z_2.w.a();
                            long fontSize = r_2.d(16);
                            ((y.p_2) null)
                                    .a(contentLabel, textModifier, 0L, fontSize, null, fontWeight, null, 0L, null, x1.h_2.g(textAlign), 0L, 0, false, 0, null,
                                    null, content, contentFlags >> 6 & 0xe | 0x30c30, 0, 64980);
                        }
                        if (c0.m_2.O()) {
                            c0.m_2.Y();
                        }
                    }
                }

                @Override
                public Object a0(Object o, Object o1) {
                    invoke((k_2) o, ((Number) o1).intValue());
                    return w_2.a;
                }
            }
            ((y.a_2) null)
                    .a(onClick, modifier, false, shape, 0L, 0L, null, elevation, null, (p_2) c_2.b(restarted, -1118844427, true, new ButtonContent()), restarted,
                    0x30c00000 | dirty >> 3 & 0xe | dirty << 3 & 0x70, 372);
            if (c0.m_2.O()) {
                c0.m_2.Y();
            }
        }
        // u() returns null when there is nothing to restart. Otherwise the scope re-enters with
        // the same arguments.
        l1_2 scope = restarted.u();
        if (scope != null) {
            // defaults is passed through unchanged, so defaulted text or icon is nulled again on
            // restart.
            String restartText = label;
            Integer restartIcon = iconRes;
            // Recomposes this button with the same arguments when invalidated.
            final class RestartButton extends n_2 implements p_2 {
                RestartButton() {
                    super(2);
                }

                public final void invoke(k_2 restartComposer, int restartChanged) {
                    // changed | 1 sets the force bit, so the skip check above fails and the body
                    // reruns.
                    BotComposeViewKt.AppCardButton(modifier, onClick, restartText, restartIcon, restartComposer, changed | 1, defaults);
                }

                @Override
                public Object a0(Object o, Object o1) {
                    invoke((k_2) o, ((Number) o1).intValue());
                    return w_2.a;
                }
            }
            scope.a(new RestartButton());
        }
    }

    /**
     * Full-screen column with a 100 dp toolbar holding a back arrow, a row of three bot-count
     * choices, and a 100 dp bottom band. onClick receives 0 for back, or 1, 2 or 3 for the chosen
     * count.
     */
    public static final void botSelectionFullScreen(l_2<? super Integer, w_2> onClick, k_2 composer, int changed) {
        int dirty = changed;
        m_2.e(onClick, "onClick");
        k_2 restarted = composer.o(-2034361146);
        if ((changed & 0xe) == 0) {
            dirty = (restarted.I(onClick) ? 4 : 2) | changed;
        }
        // Skips only when onClick is reported unchanged and the force bit is clear.
        if ((dirty & 0xb) == 2 && restarted.q()) {
            restarted.x();
        } else {
            if (c0.m_2.O()) {
                c0.m_2.Z(-2034361146, dirty, -1,
                        "game.offline.free.ludo.fragments.bot.botSelectionFullScreen (BotComposeView.kt:29)");
            }
            h_2.a_2 modifierCompanion = h_2.p_3;
            h_2 rootModifier = s.w_2.g(modifierCompanion, 1.0F);
            restarted.d(-483455358);
            s.a_2 arrangement = s.a_2.a;
            s.a_2.k_2 topArrangement = arrangement.c();
            b_2.a_2 alignment = b_2.a;
            e1.w_2 rootPolicy = s.h_2.a(topArrangement, alignment.d(), restarted, 0);
            restarted.d(-1323940314);
            e_2 rootDensity = restarted.K(w0_2.c());
            y1.p_2 rootDirection = restarted.K(w0_2.f());
            h2_2 rootConfiguration = restarted.K(w0_2.h());
            g1.f_2.a_2 nodeCompanion = g1.f_2.n;
            ib.a_2<g1.f_2> rootFactory = nodeCompanion.a();
            q_2<n1_2<g1.f_2>, k_2, Integer, w_2> rootContent = e1.p_2.a(rootModifier);
            // Emitting a node expects a c0.f_2 applier. Otherwise i_2.b() is reached first.
            if (!(restarted.t() instanceof c0.f_2)) {
                i_2.b();
            }
            restarted.p();
            // The first composition creates the node from the factory. Later passes reuse the
            // existing node.
            if (restarted.m()) {
                restarted.e(rootFactory);
            } else {
                restarted.B();
            }
            restarted.s();
            // Measure policy, density, layout direction and configuration are written to the node
            // in this order.
            k_2 rootUpdater = c0.h2_2.a(restarted);
            c0.h2_2.b(rootUpdater, rootPolicy, nodeCompanion.d());
            c0.h2_2.b(rootUpdater, rootDensity, nodeCompanion.b());
            c0.h2_2.b(rootUpdater, rootDirection, nodeCompanion.c());
            c0.h2_2.b(rootUpdater, rootConfiguration, nodeCompanion.f());
            restarted.h();
            rootContent.A(n1_2.a(n1_2.b(restarted)), restarted, 0);
            restarted.d(2058660585);
            restarted.d(-1163856341);
            s.i_2 columnScope = s.i_2.a;
            // The bottom spacer reuses this height, so the choices sit between two equal 100 dp
            // bands.
            float toolbarHeight = 100;
            h_2 toolbarModifier = s.w_2.i(modifierCompanion, y1.h_2.o(toolbarHeight));
            restarted.d(693286680);
            e1.w_2 toolbarPolicy = t_2.a(arrangement.b(), alignment.e(), restarted, 0);
            restarted.d(-1323940314);
            e_2 toolbarDensity = restarted.K(w0_2.c());
            y1.p_2 toolbarDirection = restarted.K(w0_2.f());
            h2_2 toolbarConfiguration = restarted.K(w0_2.h());
            ib.a_2<g1.f_2> toolbarFactory = nodeCompanion.a();
            q_2<n1_2<g1.f_2>, k_2, Integer, w_2> toolbarContent = e1.p_2.a(toolbarModifier);
            if (!(restarted.t() instanceof c0.f_2)) {
                i_2.b();
            }
            restarted.p();
            if (restarted.m()) {
                restarted.e(toolbarFactory);
            } else {
                restarted.B();
            }
            restarted.s();
            k_2 toolbarUpdater = c0.h2_2.a(restarted);
            c0.h2_2.b(toolbarUpdater, toolbarPolicy, nodeCompanion.d());
            c0.h2_2.b(toolbarUpdater, toolbarDensity, nodeCompanion.b());
            c0.h2_2.b(toolbarUpdater, toolbarDirection, nodeCompanion.c());
            c0.h2_2.b(toolbarUpdater, toolbarConfiguration, nodeCompanion.f());
            restarted.h();
            toolbarContent.A(n1_2.a(n1_2.b(restarted)), restarted, 0);
            restarted.d(2058660585);
            restarted.d(-678309503);
            u_2 rowScope = v_2.a;
            // The back button gets 16 dp padding, then a 40 dp size.
            h_2 backModifier = s.w_2.j(s.p_2.a(modifierCompanion, y1.h_2.o(16)), y1.h_2.o(40));
            restarted.d(1157296644);
            boolean backChanged = restarted.I(onClick);
            Object backClick = restarted.f();
            // Click handlers are remembered and only recreated when onClick changes.
            if (backChanged || backClick == k_2.a.a()) {
                final class SelectBack extends n_2 implements ib.a_2 {
                    SelectBack() {
                        super(0);
                    }

                    public final void invoke() {
                        onClick.C(0);
                    }

                    @Override
                    public Object j() {
                        invoke();
                        return w_2.a;
                    }
                }
                backClick = new SelectBack();
                restarted.C(backClick);
            }
            restarted.F();
            // changed 6 marks the modifier static. defaults 4 drops the text, so only the arrow
            // icon shows.
            AppCardButton(backModifier, (ib.a_2) backClick, null, game.offline.free.ludo.R.drawable.left_arrow, restarted, 6, 4);
            // Closes the toolbar row's groups and node in reverse order of opening. These calls
            // must stay paired with the d()/p() calls above.
            restarted.F();
            restarted.F();
            restarted.G();
            restarted.F();
            restarted.F();
            h_2 bodyModifier = s.w_2.g(modifierCompanion, 1.0F);
            restarted.d(693286680);
            e1.w_2 bodyPolicy = t_2.a(arrangement.b(), alignment.e(), restarted, 0);
            restarted.d(-1323940314);
            e_2 bodyDensity = restarted.K(w0_2.c());
            y1.p_2 bodyDirection = restarted.K(w0_2.f());
            h2_2 bodyConfiguration = restarted.K(w0_2.h());
            ib.a_2<g1.f_2> bodyFactory = nodeCompanion.a();
            q_2<n1_2<g1.f_2>, k_2, Integer, w_2> bodyContent = e1.p_2.a(bodyModifier);
            if (!(restarted.t() instanceof c0.f_2)) {
                i_2.b();
            }
            restarted.p();
            if (restarted.m()) {
                restarted.e(bodyFactory);
            } else {
                restarted.B();
            }
            restarted.s();
            k_2 bodyUpdater = c0.h2_2.a(restarted);
            c0.h2_2.b(bodyUpdater, bodyPolicy, nodeCompanion.d());
            c0.h2_2.b(bodyUpdater, bodyDensity, nodeCompanion.b());
            c0.h2_2.b(bodyUpdater, bodyDirection, nodeCompanion.c());
            c0.h2_2.b(bodyUpdater, bodyConfiguration, nodeCompanion.f());
            restarted.h();
            bodyContent.A(n1_2.a(n1_2.b(restarted)), restarted, 0);
            restarted.d(2058660585);
            restarted.d(-678309503);
            // Weights of 1, 3 and 1 give the choices 3/5 of the row width, for example 240 dp of
            // 400 dp.
            s.z_2.a(rowScope.a(modifierCompanion, 1.0F, true), restarted, 0);
            h_2 choicesModifier = s.w_2.g(rowScope.a(modifierCompanion, 3.0F, true), 1.0F);
            s.a_2.e_2 centerArrangement = arrangement.a();
            restarted.d(-483455358);
            e1.w_2 choicesPolicy = s.h_2.a(centerArrangement, alignment.d(), restarted, 6);
            restarted.d(-1323940314);
            e_2 choicesDensity = restarted.K(w0_2.c());
            y1.p_2 choicesDirection = restarted.K(w0_2.f());
            h2_2 choicesConfiguration = restarted.K(w0_2.h());
            ib.a_2<g1.f_2> choicesFactory = nodeCompanion.a();
            q_2<n1_2<g1.f_2>, k_2, Integer, w_2> choicesContent = e1.p_2.a(choicesModifier);
            if (!(restarted.t() instanceof c0.f_2)) {
                i_2.b();
            }
            restarted.p();
            if (restarted.m()) {
                restarted.e(choicesFactory);
            } else {
                restarted.B();
            }
            restarted.s();
            k_2 choicesUpdater = c0.h2_2.a(restarted);
            c0.h2_2.b(choicesUpdater, choicesPolicy, nodeCompanion.d());
            c0.h2_2.b(choicesUpdater, choicesDensity, nodeCompanion.b());
            c0.h2_2.b(choicesUpdater, choicesDirection, nodeCompanion.c());
            c0.h2_2.b(choicesUpdater, choicesConfiguration, nodeCompanion.f());
            restarted.h();
            choicesContent.A(n1_2.a(n1_2.b(restarted)), restarted, 0);
            restarted.d(2058660585);
            restarted.d(-1163856341);
            // One modifier is shared by all three choices: 16 dp padding and full width.
            h_2 choiceModifier = s.w_2.h(s.p_2.a(modifierCompanion, y1.h_2.o(16)), 1.0F);
            restarted.d(1157296644);
            boolean oneBotChanged = restarted.I(onClick);
            Object oneBotClick = restarted.f();
            if (oneBotChanged || oneBotClick == k_2.a.a()) {
                final class SelectOneBot extends n_2 implements ib.a_2 {
                    SelectOneBot() {
                        super(0);
                    }

                    public final void invoke() {
                        onClick.C(1);
                    }

                    @Override
                    public Object j() {
                        invoke();
                        return w_2.a;
                    }
                }
                oneBotClick = new SelectOneBot();
                restarted.C(oneBotClick);
            }
            restarted.F();
            // 390 (0x186) sets slot 0 and slot 2 to 6, marking modifier and text static. defaults
            // 8 leaves the icon null.
            AppCardButton(choiceModifier, (ib.a_2) oneBotClick, "1 Bot", null, restarted, 390, 8);
            restarted.d(1157296644);
            boolean twoBotsChanged = restarted.I(onClick);
            Object twoBotsClick = restarted.f();
            if (twoBotsChanged || twoBotsClick == k_2.a.a()) {
                final class SelectTwoBots extends n_2 implements ib.a_2 {
                    SelectTwoBots() {
                        super(0);
                    }

                    public final void invoke() {
                        onClick.C(2);
                    }

                    @Override
                    public Object j() {
                        invoke();
                        return w_2.a;
                    }
                }
                twoBotsClick = new SelectTwoBots();
                restarted.C(twoBotsClick);
            }
            restarted.F();
            AppCardButton(choiceModifier, (ib.a_2) twoBotsClick, "2 Bot", null, restarted, 390, 8);
            restarted.d(1157296644);
            boolean threeBotsChanged = restarted.I(onClick);
            Object threeBotsClick = restarted.f();
            if (threeBotsChanged || threeBotsClick == k_2.a.a()) {
                final class SelectThreeBots extends n_2 implements ib.a_2 {
                    SelectThreeBots() {
                        super(0);
                    }

                    public final void invoke() {
                        onClick.C(3);
                    }

                    @Override
                    public Object j() {
                        invoke();
                        return w_2.a;
                    }
                }
                threeBotsClick = new SelectThreeBots();
                restarted.C(threeBotsClick);
            }
            restarted.F();
            AppCardButton(choiceModifier, (ib.a_2) threeBotsClick, "3 Bot", null, restarted, 390, 8);
            // Leaves a 50 dp gap below the last choice.
            s.z_2.a(s.w_2.i(modifierCompanion, y1.h_2.o(50)), restarted, 6);
            // Closes the choices column, then the body row, in reverse order of opening.
            restarted.F();
            restarted.F();
            restarted.G();
            restarted.F();
            restarted.F();
            s.z_2.a(rowScope.a(modifierCompanion, 1.0F, true), restarted, 0);
            restarted.F();
            restarted.F();
            restarted.G();
            restarted.F();
            restarted.F();
            s.z_2.a(s.w_2.i(modifierCompanion, y1.h_2.o(toolbarHeight)), restarted, 6);
            restarted.F();
            restarted.F();
            restarted.G();
            restarted.F();
            restarted.F();
            if (c0.m_2.O()) {
                c0.m_2.Y();
            }
        }
        l1_2 scope = restarted.u();
        if (scope != null) {
            // Recomposes the screen with the same arguments when invalidated.
            final class RestartSelection extends n_2 implements p_2 {
                RestartSelection() {
                    super(2);
                }

                public final void invoke(k_2 restartComposer, int restartChanged) {
                    // changed | 1 forces the rerun past the skip check.
                    BotComposeViewKt.botSelectionFullScreen(onClick, restartComposer, changed | 1);
                }

                @Override
                public Object a0(Object o, Object o1) {
                    invoke((k_2) o, ((Number) o1).intValue());
                    return w_2.a;
                }
            }
            scope.a(new RestartSelection());
        }
    }
}
