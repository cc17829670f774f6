/*
 * Registers the app module's routes, pairing each path with the Activity or route handler class
 * that serves it. Router looks up a relative URI by its path and an absolute URI by host plus
 * path, so a link must produce one of these paths exactly. Activity targets are started with the
 * URI's query parameters as extras, and RouteHandler classes are instantiated and given the
 * request.
 */
package ezy.router

import com.dradalin.farm.main.ui.MainActivity
import com.dradalin.farm.main.ui.assets.AcquireStarActivity
import com.dradalin.farm.main.ui.assets.AssetsDetailsActivity
import com.dradalin.farm.main.ui.assets.BalanceDetailsActivity
import com.dradalin.farm.main.ui.assets.EarningsDetailsActivity
import com.dradalin.farm.main.ui.assets.TakeToBalanceActivity
import com.dradalin.farm.main.ui.assets.ticket.PaymentCodeActivity
import com.dradalin.farm.main.ui.assets.ticket.TicketActivity
import com.dradalin.farm.main.ui.assets.ticket.TicketPackageActivity
import com.dradalin.farm.main.ui.assets.ticket.TradeHallActivity
import com.dradalin.farm.main.ui.farm.ArriveHomeActivity
import com.dradalin.farm.main.ui.farm.BreedingBaseActivity
import com.dradalin.farm.main.ui.farm.ProductSoulActivity
import com.dradalin.farm.main.ui.farm.delivery.DeliveryNumActivity
import com.dradalin.farm.main.ui.farm.delivery.FillOrderActivity
import com.dradalin.farm.main.ui.farm.delivery.ReservationLogsActivity
import com.dradalin.farm.main.ui.farm.food.FoodListActivity
import com.dradalin.farm.main.ui.farm.shop.ToShopActivity
import com.dradalin.farm.main.ui.login.LoginActivity
import com.dradalin.farm.main.ui.login.PhoneLoginActivity
import com.dradalin.farm.main.ui.me.AboutUsActivity
import com.dradalin.farm.main.ui.me.AddAddressActivity
import com.dradalin.farm.main.ui.me.AddressActivity
import com.dradalin.farm.main.ui.me.BindPhoneActivity
import com.dradalin.farm.main.ui.me.MyNoticeActivity
import com.dradalin.farm.main.ui.me.PersonalInfoActivity
import com.dradalin.farm.main.ui.me.SelectLocationActivity
import com.dradalin.farm.main.ui.me.SetNicknameActivity
import com.dradalin.farm.main.ui.me.SettingActivity
import com.dradalin.farm.main.ui.me.ShareRouteHandler
import com.dradalin.farm.main.ui.me.order.MyOrderActivity
import com.dradalin.farm.main.ui.me.order.OrderDetailsActivity
import com.dradalin.farm.main.ui.me.transfer.AssertTransferActivity
import com.dradalin.farm.main.ui.me.wallet.BalanceActivity
import com.dradalin.farm.main.ui.me.wallet.BalanceCashActivity
import com.dradalin.farm.main.ui.me.wallet.CashRecordActivity
import com.dradalin.farm.main.ui.me.wallet.CashResultActivity
import com.dradalin.farm.main.ui.me.wallet.FarmStarActivity
import com.dradalin.farm.main.ui.me.wallet.StarDetailsActivity
import com.dradalin.farm.main.ui.me.PhoneCallRouteHandler
import com.dradalin.farm.main.ui.play.ArenaActivity
import com.dradalin.farm.main.ui.qiyu.OnlineServiceActivity
import ezy.router.loader.RouteLoader

/**
 * Registers the routes of the app module
 */
class RouteLoader_app : RouteLoader {
    override fun load() {
        // Example: an absolute URI with host assets and path /star/obtain joins to
        // assets/star/obtain, which is the same key that the relative URI assets/star/obtain
        // gives.
        RouteRegistry.add("assets/star/obtain",AcquireStarActivity::class.java, null)
        RouteRegistry.add("assets/produce/detail",AssetsDetailsActivity::class.java, null)
        RouteRegistry.add("assets/balance/logs",BalanceDetailsActivity::class.java, null)
        RouteRegistry.add("assets/produce/logs",EarningsDetailsActivity::class.java, null)
        RouteRegistry.add("assets/produce/take",TakeToBalanceActivity::class.java, null)
        RouteRegistry.add("assets/ticket/payment/code",PaymentCodeActivity::class.java, null)
        RouteRegistry.add("assets/ticket/detail",TicketActivity::class.java, null)
        RouteRegistry.add("assets/ticket/list",TicketPackageActivity::class.java, null)
        RouteRegistry.add("assets/ticket/market",TradeHallActivity::class.java, null)
        RouteRegistry.add("ecommerce/delivery/home",ArriveHomeActivity::class.java, null)
        RouteRegistry.add("farm/base",BreedingBaseActivity::class.java, null)
        RouteRegistry.add("ecommerce/delivery/choose",DeliveryNumActivity::class.java, null)
        RouteRegistry.add("ecommerce/delivery/order",FillOrderActivity::class.java, null)
        RouteRegistry.add("ecommerce/reserve/logs",ReservationLogsActivity::class.java, null)
        RouteRegistry.add("ecommerce/food/list",FoodListActivity::class.java, null)
        RouteRegistry.add("farm/lobster/soul",ProductSoulActivity::class.java, null)
        RouteRegistry.add("ecommerce/consumption/shop",ToShopActivity::class.java, null)
        // login/weixin and login/phone lead to two different screens; the query string can add
        // extras but never selects the route, because findRoute reads only host and path.
        RouteRegistry.add("login/weixin",LoginActivity::class.java, null)
        RouteRegistry.add("login/phone",PhoneLoginActivity::class.java, null)
        RouteRegistry.add("main/index",MainActivity::class.java, null)
        RouteRegistry.add("my/about",AboutUsActivity::class.java, null)
        RouteRegistry.add("ecommerce/address/save",AddAddressActivity::class.java, null)
        RouteRegistry.add("ecommerce/address/manage",AddressActivity::class.java, null)
        RouteRegistry.add("account/edit/phone",BindPhoneActivity::class.java, null)
        RouteRegistry.add("my/message",MyNoticeActivity::class.java, null)
        // PhoneCallRouteHandler is registered like an Activity. If it implements RouteHandler,
        // Router creates it with its no-argument constructor and calls route(request) instead of
        // starting an Activity, and the request still counts as handled even if creation throws.
        RouteRegistry.add("online/phone",PhoneCallRouteHandler::class.java, null)
        RouteRegistry.add("ecommerce/order/list",MyOrderActivity::class.java, null)
        RouteRegistry.add("ecommerce/order/detail",OrderDetailsActivity::class.java, null)
        RouteRegistry.add("account/profile",PersonalInfoActivity::class.java, null)
        RouteRegistry.add("ecommerce/address/locate",SelectLocationActivity::class.java, null)
        RouteRegistry.add("account/edit/nickname",SetNicknameActivity::class.java, null)
        RouteRegistry.add("setting",SettingActivity::class.java, null)
        // ShareRouteHandler takes the same RouteHandler branch as the phone-call entry when it
        // implements that interface.
        RouteRegistry.add("my/share",ShareRouteHandler::class.java, null)
        RouteRegistry.add("assets/transfer",AssertTransferActivity::class.java, null)
        // Lookup is an exact string match, so no path here acts as a prefix of another:
        // assets/balance and assets/balance/cash are separate routes.
        RouteRegistry.add("assets/balance",BalanceActivity::class.java, null)
        RouteRegistry.add("assets/balance/cash",BalanceCashActivity::class.java, null)
        RouteRegistry.add("assets/balance/cash/logs",CashRecordActivity::class.java, null)
        RouteRegistry.add("assets/balance/cash/result",CashResultActivity::class.java, null)
        // assets/star, assets/star/logs and assets/star/obtain resolve independently, so a link
        // must name the full path to reach the logs or obtain screen.
        RouteRegistry.add("assets/star",FarmStarActivity::class.java, null)
        RouteRegistry.add("assets/star/logs",StarDetailsActivity::class.java, null)
        RouteRegistry.add("play/lobster/fight",ArenaActivity::class.java, null)
        // A class that is neither a RouteHandler nor an Activity is found but not dispatched, and
        // Router reports the request as unhandled.
        RouteRegistry.add("online/custom",OnlineServiceActivity::class.java, null)
    }
}
