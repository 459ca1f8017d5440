// The script of the local shop pages: the page's address names the shop (uid) and, on a
// salesperson's page, the salesperson (smid); the shop is fetched from the app's server and shown
// with its salespeople, each with a call (toPhone) and a page (toPersonal) button, and a map
// button (clickToMap) where the shop has a location.
var API = 'https://api1.app.example/';
var query = {};
location.search.substring(1).split('&').forEach(function (pair) {
    var i = pair.indexOf('=');
    if (i > 0) {
        query[pair.substring(0, i)] = decodeURIComponent(pair.substring(i + 1));
    }
});

function show(id, text) {
    document.getElementById(id).textContent = text == null ? '' : text;
}

function button(text, handler, data) {
    var b = document.createElement('button');
    b.textContent = text;
    b.onclick = function () {
        WebViewJavascriptBridge.callHandler(handler, JSON.stringify(data));
    };
    return b;
}

var xhr = new XMLHttpRequest();
xhr.open('POST', API + 'dealerShow/index.json');
xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
xhr.onload = function () {
    var answer = JSON.parse(xhr.responseText);
    if (answer.status != 200) {
        show('title', answer.msg);
        return;
    }
    show('title', answer.data.shop.title);
    show('sale', answer.data.sale ? '销售顾问 ' + answer.data.sale.alias : '');
    if (answer.data.shop.location) {
        document.body.appendChild(button('地图', 'clickToMap', {location: {location: answer.data.shop.location,
            u_address: answer.data.shop.address, title: answer.data.shop.title}}));
    }
    (answer.data.sellers || []).forEach(function (seller) {
        var item = document.createElement('li');
        item.appendChild(document.createTextNode(seller.alias + ' '));
        item.appendChild(button('电话', 'toPhone', {sellerid: seller.id}));
        item.appendChild(button('主页', 'toPersonal', {sellerid: seller.id, mendianid: seller.uid}));
        document.getElementById('saller').appendChild(item);
    });
};
xhr.onerror = function () {
    show('title', '网络连接异常');
};
xhr.send('uid=' + encodeURIComponent(query.uid || '') + '&smid=' + encodeURIComponent(query.smid || ''));
