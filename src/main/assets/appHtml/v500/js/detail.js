// The script of the local detail pages. The page's address names the record (newId, or aid) and
// carries the user's token; the record is fetched from the app's server and shown, and the news
// page hands it to the native bar (toRetuenAllData) and lists its comments, each with a reply
// (toReply) and a report button (toReportMenu). The native side calls updateCommentList,
// backComment and scrollComment. The video page plays the record's rel_video as well.
var API = 'https://api1.app.example/';
var query = {};
location.search.substring(1).split('&').forEach(function (pair) {
    var i = pair.indexOf('=');
    if (i > 0) {
        query[pair.substring(0, i)] = decodeURIComponent(pair.substring(i + 1));
    }
});
var contentId = query.newId || query.aid;

function post(path, params, done) {
    params.token = query.token || '';
    var xhr = new XMLHttpRequest();
    xhr.open('POST', API + path);
    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    xhr.onload = function () {
        var answer = JSON.parse(xhr.responseText);
        if (answer.status == 200) {
            done(answer.data);
        } else {
            show('content', answer.msg);
        }
    };
    xhr.onerror = function () {
        show('content', '网络连接异常');
    };
    xhr.send(Object.keys(params).map(function (key) {
        return key + '=' + encodeURIComponent(params[key]);
    }).join('&'));
}

function show(id, text) {
    document.getElementById(id).textContent = text == null ? '' : text;
}

function bridge(use) {
    if (window.WebViewJavascriptBridge) {
        use(WebViewJavascriptBridge);
    } else {
        document.addEventListener('WebViewJavascriptBridgeReady', function () {
            use(WebViewJavascriptBridge);
        });
    }
}

function button(text, handler, data) {
    var b = document.createElement('button');
    b.textContent = text;
    b.onclick = function () {
        bridge(function (jsBridge) {
            jsBridge.callHandler(handler, data);
        });
    };
    return b;
}

function loadComments() {
    post('comment/list.json', {content_id: contentId, content_type: 1, page: 1, page_size: 20}, function (data) {
        var list = document.getElementById('comment-list');
        list.innerHTML = '';
        show('comment-count', data.page ? data.page.total + '条评论' : '');
        (data.list || []).forEach(function (comment) {
            var item = document.createElement('li');
            item.appendChild(document.createTextNode(comment.nickname + '：' + comment.content + ' '));
            item.appendChild(button(comment.replyCount + '回复', 'toReply', {data: JSON.stringify(comment)}));
            item.appendChild(button('举报', 'toReportMenu', {comment: comment.content, id: comment.id}));
            list.appendChild(item);
        });
    });
}

post('news/detail.json', {newsId: contentId}, function (record) {
    document.title = record.title;
    show('title', record.title);
    show('author', record.author_name + ' ' + record.createDateStr);
    show('content', record.content);
    if (document.getElementById('video')) {
        document.getElementById('video').src = record.rel_video;
    }
    if (document.getElementById('comments')) {
        bridge(function (jsBridge) {
            jsBridge.registerHandler('updateCommentList', loadComments);
            jsBridge.registerHandler('backComment', loadComments);
            jsBridge.registerHandler('scrollComment', function () {
                document.getElementById('comments').scrollIntoView();
            });
            jsBridge.callHandler('toRetuenAllData', {id: record, offsetTop: document.getElementById('title').offsetHeight});
        });
        loadComments();
    }
});
